/*
 * Posts a chat message to a recipient shown in a list, without a loading display. execute sends
 * the input's name as the text to the recipient's kind id. On failure the message is tagged as not
 * sent and the list scrolls to its last row. On success the reward is shown and the tag is
 * cleared.
 */
package com.branelia.kingdoms2.invoker;

import android.widget.ListView;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.MarchRecord;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

public class SendMessageInvoker extends BaseInvoker {
    private MarchRecord input;
    private ArmyRecord  recipient;
    private ListAdapter adapter;
    private ListView    listView;
    private RewardBundle response;

    public SendMessageInvoker(MarchRecord input, ArmyRecord recipient,
            ListAdapter adapter, ListView listView) {
        this.input = input;
        this.recipient = recipient;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    protected final void execute() throws GameException {
        // The text is taken from input.getName(), and the recipient from getKindId() unboxed with
        // intValue().
        response = ServerApi.getInstance().requestMessagePost(1, recipient.getKindId().intValue(),
                input.getName());
    }

    @Override
    protected final void onFailure(GameException e) {
        input.withTag("(发送失败)");
        // Adapter and list view may be null; then the tag is set but nothing is redrawn. With an
        // empty adapter the selection index is -1.
        if (adapter != null && listView != null) {
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        }
        super.onFailure(e);
    }

    @Override
    protected void onSuccess() {
        context.showReward(response);
        input.withTag(null);
    }

    @Override
    protected final String getFailMessage() {
        return "发送消息(" + input.getName() + ")失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return null;
    }

    @Override
    protected final void showLoading() {
    }

}
