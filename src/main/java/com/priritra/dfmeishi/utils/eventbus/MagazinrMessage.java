package com.priritra.dfmeishi.utils.eventbus;

/**
 * Posted after a purchase; "success" makes the open detail page reload.
 */
public class MagazinrMessage {

    private final String message;

    public MagazinrMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
