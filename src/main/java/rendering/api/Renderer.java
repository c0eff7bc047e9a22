/*
 * Declares a single method that turns a Request into a Result.
 */
package rendering.api;

import model.Result;

import request.Request;

public interface Renderer {
    Result render(Request request);
}
