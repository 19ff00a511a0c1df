/*
 * Turns any Throwable from a request into an ApiException carrying a numeric code and a
 * user-facing message. toApiException tests the throwable's class in a fixed order: Retrofit HTTP
 * errors, ServerException, JSON or parse errors, connection refusals, SSL handshake failures, then
 * the two timeout types; anything else counts as unknown. HTTP errors take ErrorCode.HTTP_ERROR
 * with a message chosen by status, ServerException keeps its own code and message, and the rest
 * use ErrorCode constants.
 */
package com.bravevia.base.net.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiErrorMapper {


    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException toApiException(Throwable throwable) {

        if (throwable instanceof HttpException) {
            HttpException httpError = (HttpException) throwable;

            ApiException apiError = new ApiException(throwable, ErrorCode.HTTP_ERROR);

            // Only 500 and 504 get their own messages; the other listed codes and any unlisted
            // status share the default branch, so 404 and 418 end with the same message.
            switch (httpError.code()) {

                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    apiError.message = "网络错误";
                    break;

                case SERVER_ERROR:
                    apiError.message = "服务器错误";
                    break;
                case GATEWAY_TIMEOUT:
                    apiError.message = "请检查网络";
                    break;

            }
            return apiError;

        } else if (throwable instanceof ServerException) {

            ServerException serverError = (ServerException) throwable;

            // The server's own code replaces the ErrorCode constants, so callers see whatever
            // value was set there; a message left null on the ServerException stays null here.
            ApiException apiError = new ApiException(serverError, serverError.code);

            apiError.message = serverError.message;

            return apiError;

        } else if (throwable instanceof JsonParseException ||
                throwable instanceof JSONException ||
                throwable instanceof ParseException) {

            ApiException apiError = new ApiException(throwable, ErrorCode.PARSE_ERROR);

            apiError.message = "解析错误";
            return apiError;
        } else if (throwable instanceof ConnectException) {

            ApiException apiError = new ApiException(throwable, ErrorCode.CONNECT_ERROR);

            apiError.message = "连接失败";
            return apiError;
        } else if (throwable instanceof SSLHandshakeException) {

            ApiException apiError = new ApiException(throwable, ErrorCode.SSL_ERROR);

            apiError.message = "证书验证失败";
            return apiError;

        } else if (throwable instanceof ConnectTimeoutException) {

            ApiException apiError = new ApiException(throwable, ErrorCode.TIMEOUT_ERROR);

            apiError.message = "连接超时";
            return apiError;

        } else if (throwable instanceof SocketTimeoutException) {

            ApiException apiError = new ApiException(throwable, ErrorCode.TIMEOUT_ERROR);

            apiError.message = "连接超时";
            return apiError;
        } else {

            ApiException apiError = new ApiException(throwable, ErrorCode.UNKNOWN_ERROR);

            apiError.message = "未知错误";
            return apiError;
        }


    }

    /**
     * Inner but non-static; its members are compile-time constants, so they are read as
     * ApiErrorMapper.ErrorCode.X with no enclosing instance.
     */
    public class ErrorCode {
        public static final int UNKNOWN_ERROR = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int CONNECT_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;

    }


    /**
     * message is a separate public field: getMessage() still returns the cause's toString(), since
     * the constructor passes only the cause to Exception.
     */
    public static class ApiException extends Exception {
        public int code;
        public String message = "未知错误";

        public ApiException(Throwable tr, int c) {

            super(tr);
            this.code = c;
        }


    }

    /**
     * Non-static inner class, so creating one needs an enclosing ApiErrorMapper instance; code and
     * message stay 0 and null until set.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }


}
