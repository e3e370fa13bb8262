package com.priritra.dfmeishi.module.mine;

/**
 * Sticky event posted after a successful phone/password login, carrying the new user's id.
 */
public class LoginEventBus {

    private final int userId;

    public LoginEventBus(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "LoginEventBus{userId=" + userId + "}";
    }
}
