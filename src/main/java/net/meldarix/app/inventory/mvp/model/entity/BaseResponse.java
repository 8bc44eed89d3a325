package net.meldarix.app.inventory.mvp.model.entity;

/** The server's envelope: {"data": ...} on success, {"error": {"code", "message"}} on failure. */
public class BaseResponse<T> {
    private T data;
    private ErrorBean error;

    public T getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** The session has ended: error code "1002" or message "未登录", the signs HttpCallback reads too. */
    public boolean isLoginOut() {
        return error != null && ("1002".equals(error.code) || "未登录".equals(error.message));
    }

    public static class ErrorBean {
        private String code;
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
