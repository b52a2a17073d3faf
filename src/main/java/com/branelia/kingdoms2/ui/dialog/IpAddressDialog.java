/*
 * Lets the user type a server address: OK resolves the text with InetAddress.getByName and passes
 * the result to ServerApi.setAddress, while the close button just dismisses.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.server.ServerApi;

import java.net.InetAddress;

public final class IpAddressDialog extends BaseDialog implements View.OnClickListener{

	private View dialogView;
	private EditText addressInput;
	private Button okButton;
	private Button closeButton2;
	
	public IpAddressDialog(){
		dialogView = context.inflate(R.layout.alert_edit);
		addressInput = (EditText)dialogView.findViewById(R.id.newName);
		okButton = (Button)dialogView.findViewById(R.id.okBt);
		okButton.setOnClickListener(this);
		closeButton2 = (Button)dialogView.findViewById(R.id.closeBt);
		closeButton2.setOnClickListener(this);
	}
	
	public void show(){
		showContent(dialogView);
	}
	
	@Override
	public void onClick(final View v){
		if(v == okButton){
			// Any lookup or format failure only shows an error message, and setAddress is never
			// reached.
			try{
				InetAddress addr = InetAddress.getByName(addressInput.getText().toString());
				ServerApi.getInstance().setAddress(addr);
			}catch(Exception e){
				context.showMessage("格式不正确");
			}
		}
		// Runs for both buttons, so the dialog closes even after a failed entry.
		cancel();
	}
}
