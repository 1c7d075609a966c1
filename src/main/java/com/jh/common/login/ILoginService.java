/*
 * The anonymous subclass returned by getIntance holds no state of its own. Both of its answers
 * read ContextDTO's static login state, so every caller sees the same user.
 */
package com.jh.common.login;

import com.jh.common.bean.ContextDTO;

/**
 * 登录状态（与 ContextDTO 的用户一致）
 */
public abstract class ILoginService {

    private static final ILoginService INSTANCE = new ILoginService() {
        @Override
        public boolean isUserLogin() {
            return ContextDTO.isLogin();
        }

        @Override
        public String getLoginUserId() {
            return ContextDTO.getCurrentUserId();
        }
    };

    public static ILoginService getIntance() {
        return INSTANCE;
    }

    public abstract boolean isUserLogin();

    /** 未登录时为 "" */
    public abstract String getLoginUserId();
}
