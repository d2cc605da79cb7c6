/*
 * Callbacks a module uses to send messages, expand or collapse its input panel, and ask whether
 * long clicks are on.
 */
package com.sysazo.qiqiaoguo.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 对模块消息发送，插入消息到本地，folded状态改变等事件的监听功能进行代理
 */
public interface ModuleProxy {
    /**
     * 发消息
     */
    boolean sendMessage(IMMessage msg);
    
    void onInputPanelExpand();

    void shouldCollapseInputPanel();
    
    boolean isLongClickEnabled();
}
