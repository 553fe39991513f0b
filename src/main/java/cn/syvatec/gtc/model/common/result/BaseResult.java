package cn.syvatec.gtc.model.common.result;

/**
 * 旧版接口的统一返回: 成功时 code 为 200 并带 data, 否则为错误码 (未知 id 为 404) 和 message
 *
 * @param <T> data 的类型
 */
public class BaseResult<T> {

    /**
     * Check code before reading data: a 404 answer carries a message and no data.
     */
    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
