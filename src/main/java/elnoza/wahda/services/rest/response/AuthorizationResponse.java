package elnoza.wahda.services.rest.response;

import elnoza.wahda.services.rest.json.Authorization;

/**
 * The account a registration signed in.
 */
public class AuthorizationResponse extends BaseResponse {

    private Authorization data;

    public Authorization getData() {
        return data;
    }
}
