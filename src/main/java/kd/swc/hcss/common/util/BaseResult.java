/*
 * Holds whether a check or operation succeeded and, on failure, its messages in one of three
 * forms. Each factory sets at most one of message, messageList and messageMap, so callers test
 * isErrorCol or isErrorMap before choosing a getter.
 */
package kd.swc.hcss.common.util;

import java.util.List;
import java.util.Map;

/**
 * 校验或操作的结果：成功，或一条消息、消息列表、单据id到消息的映射
 */
public class BaseResult<T> {

    private final boolean success;

    private String message;

    private List<String> messageList;

    private Map<Long, String> messageMap;

    private BaseResult(boolean success) {
        this.success = success;
    }

    public static <T> BaseResult<T> success() {
        return new BaseResult<>(true);
    }

    public static <T> BaseResult<T> fail(String message) {
        BaseResult<T> result = new BaseResult<>(false);
        result.message = message;
        return result;
    }

    public static <T> BaseResult<T> failCol(List<String> messageList) {
        BaseResult<T> result = new BaseResult<>(false);
        // The list is kept by reference, not copied.
        result.messageList = messageList;
        return result;
    }

    public static <T> BaseResult<T> failMap(Map<Long, String> messageMap) {
        BaseResult<T> result = new BaseResult<>(false);
        result.messageMap = messageMap;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * 校验通过，可继续操作
     */
    public boolean isContinue() {
        // Returns the same flag as isSuccess.
        return success;
    }

    public boolean isErrorCol() {
        // False for fail and failMap results, and also for failCol(null).
        return messageList != null;
    }

    public boolean isErrorMap() {
        return messageMap != null;
    }

    public String getMessage() {
        // Null unless the result was made by fail.
        return message;
    }

    public List<String> getMessageList() {
        return messageList;
    }

    public Map<Long, String> getMessageMap() {
        return messageMap;
    }
}
