/*
 * Binds the dialog_select_date layout: a DatePickerView, negative and positive text views, and a
 * title text, held in final fields along with the ConstraintLayout root. The inflate overloads
 * build the tree and call bind. bind checks the four ids in turn and throws for the first absent
 * one.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

import top.leefeng.datepicker.DatePickerView;

public final class DialogSelectDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DatePickerView datePickerView;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvTitleText;

  private DialogSelectDateBinding(@NonNull ConstraintLayout root,
      @NonNull DatePickerView datePickerView, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView tvTitleText) {
    this.root = root;
    this.datePickerView = datePickerView;
    this.negative = negative;
    this.positive = positive;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false applies its layout parameters without attaching. The manual addView
    // below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The picker is checked first, so a layout missing both the picker and a button reports the
      // picker.
      id = R.id.date_picker_view;
      DatePickerView datePickerView = rootView.findViewById(id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws ClassCastException here
      // once all four lookups pass.
      return new DialogSelectDateBinding((ConstraintLayout) rootView, datePickerView, negative,
          positive, tvTitleText);
    }
    // The NullPointerException carries the package-qualified id name, for example the
    // tv_title_text entry when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
