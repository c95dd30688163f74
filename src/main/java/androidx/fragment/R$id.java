/*
 * Declares three fixed integer ids as public compile-time constants for other classes to
 * reference.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131296551;
    public static final int special_effects_controller_view_tag = 2131297019;
    public static final int visible_removing_fragment_view_tag = 2131297347;
}
