/*
 * A DELETE profile/image call with no body, since getBody keeps its null default; the answer is a
 * plain BaseResponse success flag.
 */
package elnoza.wahda.services.rest.request;

import android.content.Context;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.BaseResponse;

/**
 * Deletes the caller's profile picture.
 */
public class RemoveProfilePicRequest extends AbstractRequest<BaseResponse> {

    public RemoveProfilePicRequest(Context pContext) {
        super(pContext, "DELETE", "profile/image", BaseResponse.class);
    }
}
