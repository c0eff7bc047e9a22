/*
 * Decides whether a view holds sensitive input. isSensitive returns true only for a TextView, and
 * it tries these checks in order, with the first match ending the chain: a password input type or
 * password transformation, a Luhn-valid card number in the text, a person-name or postal-address
 * variation, the phone input type, and an e-mail variation or text shaped like an e-mail address.
 * Each check runs only while WeakTracker.isTracked reports false. Each check also sits in a try
 * block that hands any throwable to WeakTracker.track, after which that check counts as false.
 */
package input.check;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.crash.WeakTracker;

import kotlin.text.Regex;

/**
 * Stateless singleton. INSTANCE is the receiver that the per-check guards pass to WeakTracker, and
 * it is also the receiver for isCardNumber.
 */
public final class SensitiveInputs {
    public static final SensitiveInputs INSTANCE = new SensitiveInputs();

    /**
     * Returns false for any target that is not a TextView. It also returns false when the class
     * itself is tracked. A later check runs only if every earlier check found nothing.
     */
    public static final boolean isSensitive(View target) {
        if (!WeakTracker.isTracked(SensitiveInputs.class)) {
            try {
                boolean sensitive = false;
                if (target instanceof TextView) {
                    SensitiveInputs sensitiveInputs = INSTANCE;
                    TextView v = (TextView) target;
                    // Password variation or a password transformation
                    boolean isPassword = false;
                    // While INSTANCE is tracked, every guarded check here and in isCardNumber is
                    // skipped, so the whole result is false.
                    if (!WeakTracker.isTracked(sensitiveInputs)) {
                        try {
                            // Text input types are compared by class and variation, so flags such as
                            // multi-line don't hide a match.
                            if ((v.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                                isPassword = true;
                            } else {
                                // Catches fields that mask their text without declaring the
                                // password variation, for example through setTransformationMethod.
                                isPassword = v.getTransformationMethod() instanceof PasswordTransformationMethod;
                            }
                        } catch (Throwable x) {
                            WeakTracker.track(sensitiveInputs, x);
                        }
                    }
                    // The card check runs only when the password check failed. A Luhn-valid number
                    // in the text marks the field sensitive even when its input type is plain
                    // text.
                    if (!isPassword && !sensitiveInputs.isCardNumber((TextView) target)) {
                        TextView textView = (TextView) target;
                        // Person name variation
                        boolean isPersonName = false;
                        if (!WeakTracker.isTracked(sensitiveInputs)) {
                            try {
                                if ((textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)) {
                                    isPersonName = true;
                                }
                            } catch (Throwable x) {
                                WeakTracker.track(sensitiveInputs, x);
                            }
                        }
                        if (!isPersonName) {
                            TextView textView2 = (TextView) target;
                            // Postal address variation
                            boolean isPostalAddress = false;
                            if (!WeakTracker.isTracked(sensitiveInputs)) {
                                try {
                                    if ((textView2.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)) {
                                        isPostalAddress = true;
                                    }
                                } catch (Throwable x) {
                                    WeakTracker.track(sensitiveInputs, x);
                                }
                            }
                            if (!isPostalAddress) {
                                TextView textView3 = (TextView) target;
                                // Phone class
                                boolean isPhone = false;
                                if (!WeakTracker.isTracked(sensitiveInputs)) {
                                    try {
                                        // The whole input type is compared with 3, the phone
                                        // class, without masking. A phone field that carries any
                                        // variation or flag bits does not match here.
                                        if (textView3.getInputType() == 3) {
                                            isPhone = true;
                                        }
                                    } catch (Throwable x) {
                                        WeakTracker.track(sensitiveInputs, x);
                                    }
                                }
                                if (isPhone) {
                                    sensitive = true;
                                } else {
                                    TextView textView4 = (TextView) target;
                                    // E-mail variation or text that looks like an e-mail address
                                    boolean emailLike = false;
                                    if (!WeakTracker.isTracked(sensitiveInputs)) {
                                        try {
                                            if ((textView4.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
                                                emailLike = true;
                                            } else {
                                                // The text is read only when the field is not
                                                // declared as an e-mail field.
                                                String tv = PlanClickListener.textOf(textView4);
                                                // Null or empty text counts as not e-mail without
                                                // running the pattern. matches() needs the entire
                                                // text to be an address, so an address inside a
                                                // longer sentence does not match.
                                                emailLike = (tv == null || tv.length() == 0) ? false : Patterns.EMAIL_ADDRESS.matcher(tv).matches();
                                            }
                                        } catch (Throwable x) {
                                            WeakTracker.track(sensitiveInputs, x);
                                        }
                                    }
                                    if (emailLike) {
                                        sensitive = true;
                                    }
                                }
                            } else {
                                sensitive = true;
                            }
                        } else {
                            sensitive = true;
                        }
                    } else {
                        sensitive = true;
                    }
                }
                return sensitive;
            } catch (Throwable x) {
                WeakTracker.track(SensitiveInputs.class, x);
            }
        }
        return false;
    }

    // Luhn check on the digits of the text, ignoring whitespace
    public final boolean isCardNumber(TextView target) {
        if (!WeakTracker.isTracked(this)) {
            try {
                String tv = PlanClickListener.textOf(target);
                // Removing every whitespace character lets grouped entry such as 4111 1111 1111
                // 1111 count as 16 digits.
                String digitsOnly = new Regex("\\s").replace(tv, "");
                int len = digitsOnly.length();
                // Lengths outside 12 to 19 return false before any character is read. A non-digit
                // left after stripping, such as a dash, returns false inside the loop.
                if (len >= 12 && len <= 19) {
                    int sum = 0;
                    boolean alternate = false;
                    // Walks from the rightmost digit. alternate starts false, so the last digit is
                    // added unchanged and every second digit to its left is doubled.
                    for (int index = len - 1; index > -1; index += -1) {
                        char c = digitsOnly.charAt(index);
                        if (!Character.isDigit(c)) {
                            return false;
                        }
                        int digit = Character.digit((int) c, 10);
                        if (digit < 0) {
                            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
                        }
                        if (alternate) {
                            int doubled = digit * 2;
                            // A doubled value above 9 becomes the sum of its two digits. For
                            // example, 7 doubles to 14, and 14 % 10 + 1 = 5.
                            digit = doubled > 9 ? (doubled % 10) + 1 : doubled;
                        }
                        sum += digit;
                        alternate = !alternate;
                    }
                    // For 4111111111111111, the eight undoubled 1s add 8, the seven doubled 1s add
                    // 14 and the leading 4 doubled adds 8. The sum is 30, and 30 % 10 == 0, so the
                    // number passes.
                    return sum % 10 == 0;
                }
                return false;
            } catch (Throwable x) {
                // Any throwable from this block, including the IllegalArgumentException above, is
                // tracked, and the method then returns false.
                WeakTracker.track(this, x);
            }
        }
        return false;
    }
}
