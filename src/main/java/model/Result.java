package model;

/** What a rendering.api.Renderer produces for one request. */
public class Result {
}
