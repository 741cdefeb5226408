package app.net;

/**
 * A content type such as text/plain, as a response body reports it.
 */
public final class MediaType {
  public final String mediaType;

  private MediaType(String mediaType) {
    this.mediaType = mediaType;
  }

  public static MediaType get(String mediaType) {
    return new MediaType(mediaType);
  }

  @Override public String toString() {
    return mediaType;
  }
}
