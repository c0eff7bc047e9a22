package app.renmetix;

/** Marks the screen that hosts the sale dialog and takes its purchase requests. */
public interface DialogRewardHomeListener {
}
