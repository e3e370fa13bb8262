// Stand-in for xUtils 2 (lidroid, not served): com.lidroid.xutils.exception.DbException.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
