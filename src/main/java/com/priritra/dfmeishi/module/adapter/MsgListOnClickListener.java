/*
 * Callback for taps in a message list, with one method for ask entries and one for interaction
 * entries.
 */
package com.priritra.dfmeishi.module.adapter;

import com.priritra.dfmeishi.bean.mine.message.AskResult;
import com.priritra.dfmeishi.bean.mine.message.InteractionResult;

public interface MsgListOnClickListener {
    public void clickOnAsk(AskResult.DataBean data);
    public void clickOnInteraction(InteractionResult.DataBean data);
}
