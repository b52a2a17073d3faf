/*
 * Loads one Army2 by id through requestFiefBriefs, which takes a list, and opens it with showArmy
 * on success.
 */
package com.branelia.kingdoms2.invoker;

import java.util.ArrayList;
import java.util.List;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.server.ServerApi;

public final class FetchByIdInvoker extends BaseInvoker {

    private Army2 loaded;
    private long id;

    public FetchByIdInvoker(long id) {
        this.id = id;
    }

    @Override
    protected final void execute() throws GameException {
        // The id is wrapped in a one-element list, and only the first returned entry is used.
        List<Long> ids = new ArrayList<Long>();
        ids.add(Long.valueOf(id));
        List<Army2> list = ServerApi.getInstance().requestFiefBriefs(ids);
        // A null or empty reply leaves loaded null, and onSuccess still passes that value to
        // showArmy.
        if (!(list == null || list.size() == 0)) {
            loaded = list.get(0);
        }
    }

    @Override
    protected final void onSuccess() {
        GameContext.getInstance().showArmy(loaded);
    }

    @Override
    protected final String getFailMessage() {
        return "获取数据失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "正在加载数据";
    }

}
