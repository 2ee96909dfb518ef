/*
 * Binds a layout holding two text inputs, a toolbar and several text and shape views, and exposes
 * nine child views as typed final fields. Both inflate methods inflate the layout and pass its
 * root to bind. bind looks up every id in field order and constructs the binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;

public final class AcPhoneLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final ShapeText tvLogin;

    @NonNull
    public final TextView tvTitle;

    /**
     * Here viewContent is typed ShapeText, while AcMyInfoBinding types its view_content as
     * ShapeView. Each binding's type follows its own layout, so these fields are not
     * interchangeable between the two classes.
     */
    @NonNull
    public final ShapeText viewContent;

    @NonNull
    public final View viewLine;

    private AcPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
            @NonNull EditText etPhone, @NonNull AutoToolbar toolbar, @NonNull TextView tv1,
            @NonNull TextView tvCode, @NonNull ShapeText tvLogin, @NonNull TextView tvTitle,
            @NonNull ShapeText viewContent, @NonNull View viewLine) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tvCode = tvCode;
        this.tvLogin = tvLogin;
        this.tvTitle = tvTitle;
        this.viewContent = viewContent;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false, so the layout root is
        // returned. If attachToParent is true the root is added by hand, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.ac_phone_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcPhoneLoginBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from et_code to view_line. The first null breaks out with id still set to
        // that lookup's id.
        missingId: {
            id = R.id.et_code;
            EditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AutoToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_login;
            ShapeText tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_content;
            ShapeText viewContent = rootView.findViewById(id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root must itself be a
            // ConstraintLayout or the cast throws.
            return new AcPhoneLoginBinding((ConstraintLayout) rootView, etCode, etPhone, toolbar,
                    tv1, tvCode, tvLogin, tvTitle, viewContent, viewLine);
        }
        // Example: if et_code is present but et_phone is missing, id holds R.id.et_phone and the
        // message reads Missing required view with ID: com.dorsavik.lovers:id/et_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
