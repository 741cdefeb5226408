/*
 * Response body whose media type, length and source are fixed at construction and returned as
 * given. Closing it closes that same source through the inherited close.
 */
package app.net;

import okio.BufferedSource;

import javax.annotation.Nullable;

public class SizedResponseBody extends ResponseBody {
    public final MediaType mediaType;
    public final long contentLength;
    public final BufferedSource source;

    public SizedResponseBody(MediaType mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    /**
     * The media type may be null, exactly as it was passed in.
     */
    @Nullable
    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
