package elnoza.wahda.services.rest.response;

/**
 * Every REST answer: {"success": bool, ...}.
 */
public class BaseResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
