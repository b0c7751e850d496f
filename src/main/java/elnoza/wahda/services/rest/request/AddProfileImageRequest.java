/*
 * Streams the picture as the body of PUT profile/image with content type image/jpeg, so the whole
 * image is never held in memory. From the constructor on, the request owns the caller's
 * InputStream.
 */
package elnoza.wahda.services.rest.request;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.BaseResponse;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads the caller's profile picture (JPEG). The stream is read and closed while the request is
 * written, off the main thread.
 */
public class AddProfileImageRequest extends AbstractRequest<BaseResponse> {

    private final InputStream mImage;

    public AddProfileImageRequest(Context pContext, InputStream pImage) {
        super(pContext, "PUT", "profile/image", BaseResponse.class);
        mImage = pImage;
    }

    @Override
    protected RequestBody getBody() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("image/jpeg");
            }

            @Override
            public void writeTo(BufferedSink pSink) throws IOException {
                // try-with-resources closes the Okio source and with it the caller's stream, so
                // the body can be written only once; a second send of this request would find the
                // stream closed.
                try (Source source = Okio.source(mImage)) {
                    pSink.writeAll(source);
                }
            }
        };
    }
}
