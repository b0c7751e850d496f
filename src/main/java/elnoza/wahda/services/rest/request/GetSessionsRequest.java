/*
 * A bodiless GET sessions call: getBody keeps its null default, which OkHttp requires for GET, and
 * the answer parses into GetSessionsResponse.
 */
package elnoza.wahda.services.rest.request;

import android.content.Context;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.GetSessionsResponse;

/**
 * Lists the caller's active sessions.
 */
public class GetSessionsRequest extends AbstractRequest<GetSessionsResponse> {

    public GetSessionsRequest(Context pContext) {
        super(pContext, "GET", "sessions", GetSessionsResponse.class);
    }
}
