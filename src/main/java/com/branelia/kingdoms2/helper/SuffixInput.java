/*
 * Fills the list view with common mail suffixes and starts it hidden. A text watcher is then
 * attached to the input. The adapter and the watcher both receive this object, whose
 * package-private fields give them the input and the list.
 */
package com.branelia.kingdoms2.helper;

import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

/**
 * 输入邮箱时,在输入框下列出常用邮箱后缀,点击后缀补全地址
 */
public final class SuffixInput {

    EditText input;
    ListView suffixList;

    public SuffixInput(EditText input, ListView suffixList) {
        this.input = input;
        this.suffixList = suffixList;
        SuffixAdapter adapter = new SuffixAdapter(this);
        adapter.addAll(Arrays.asList("@qq.com", "@163.com", "@126.com", "@sina.com",
                "@sohu.com", "@139.com", "@gmail.com"));
        this.suffixList.setAdapter(adapter);
        ViewUtils.hide(this.suffixList);
        this.input.addTextChangedListener(new SuffixWatcher(this));
    }
}
