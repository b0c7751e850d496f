/*
 * Gson fills data from the answer's data array; data is null when the answer has no such field.
 */
package elnoza.wahda.services.rest.response;

import java.util.List;

import elnoza.wahda.services.rest.json.Session;

/**
 * The caller's active sessions.
 */
public class GetSessionsResponse extends BaseResponse {

    private List<Session> data;

    public List<Session> getData() {
        return data;
    }
}
