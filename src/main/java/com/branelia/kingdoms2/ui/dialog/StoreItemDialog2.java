/*
 * Detail popup for one store RecordEntry. The constructor looks up the content views once.
 * bindDialog fills them from the entry's StatusInfo and adds a use button, a sell button and a
 * close button depending on that data, then runs the base bind. createContent places
 * alert_store_item inside the dialog's content container.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.StatusInfo;

public final class StoreItemDialog2 extends CustomDialog{
	private ImageView iconView;
	private TextView typeView;
	private TextView countView;
	private TextView priceView;
	private TextView descView;
	
	RecordEntry item;
	StatusInfo itemData;
	
	public StoreItemDialog2(RecordEntry item){
		super(item.getInfo().getName(),1);
		this.item = item;
		this.itemData = item.getInfo();
		// contentView must already exist once super returns, because these lookups read it.
		this.iconView = (ImageView)contentView.findViewById(R.id.icon);
		this.typeView = (TextView)contentView.findViewById(R.id.type);
		this.countView = (TextView)contentView.findViewById(R.id.count);
		this.priceView = (TextView)contentView.findViewById(R.id.price);
		this.descView = (TextView)contentView.findViewById(R.id.desc);
	}
	
	@Override
	public final void bindDialog(){
		// A null info skips everything, including the buttons and super.bindDialog.
		if(itemData == null) return ;
		
		new FixedSizeIconLoader(itemData.getIcon(), iconView,
				GameContext.density * 81.0F,GameContext.density * 81.0F);
		
		ViewUtils.setViewText(this.typeView, "类型："+itemData.getTypeName());
		// The count line shows item.getKind() for this entry.
		ViewUtils.setViewText(countView, "数量："+item.getKind());
	
		// Button 0 appears only when a mode is set, and its label comes from describeMode.
		if(itemData.isModeSet()){
			addButton(0, itemData.describeMode(), new ItemUseClickListener(this));
		}
		// A positive cost gives a price line and a sell button at slot 1; for example cost 120
		// gives "售价：#money#120", where #money# is the marker for setTextWithImages.
		if(itemData.getCost()>0){
			ViewUtils.setTextWithImages(priceView, "售价："+
					"#money#"+itemData.getCost());
			
			addButton(1, "出售", new PanelClickListener(this));
		}else{
			// A cost of zero or below gives a not-for-sale notice in k7_color8 and no sell button.
			ViewUtils.setTextWithImages(priceView, "售价："+
					"<font color='"+GameContext.getInstance().getColorString(R.color.k7_color8)+"'>不可出售</font>");
		}
		
		ViewUtils.setPlainHtmlText(descView, itemData.getDescription());
	
		// The close button is always added, at slot 2.
		addButton(2, "关闭", closeListener);
		super.bindDialog();
	}
	
	@Override
	protected final View createContent() {
		// The layout is inflated into R.id.content of dialogView rather than into the dialog root.
		return context.inflate(R.layout.alert_store_item,
				(ViewGroup)dialogView.findViewById(R.id.content));
	}

}
