package app.ui.base;

/** A screen that a presenter shows its results on; each presenter casts it to its own view. */
public interface BaseView {
}
