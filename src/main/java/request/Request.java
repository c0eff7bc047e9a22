package request;

/** What a rendering.api.Renderer is asked to render. */
public class Request {
}
