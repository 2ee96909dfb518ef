/*
 * Gives the activity_create_souvenir_day layout typed access to its views. inflate builds the tree
 * from that layout and hands the root to bind. bind resolves thirteen ids in field order and
 * passes them, with the root, to the private constructor, or throws when one is missing. The root
 * stays private behind getRoot, and the found views are final public fields, so a binding never
 * changes after creation.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;

public final class ActivityCreateSouvenirDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the view with id bg in the layout must be a TextView or a subclass.
   */
  @NonNull
  public final TextView bg;

  @NonNull
  public final ConstraintLayout consAudio;

  @NonNull
  public final EditText edtSouvenir;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final LinearLayout llSouvenirDay;

  @NonNull
  public final RecyclerView rvSelectBg;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectBg;

  @NonNull
  public final TextView tvShowType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances. bg and the TextView fields from tvDate on share a
   * type, so a swapped argument in bind's call would compile yet wire the wrong view.
   */
  private ActivityCreateSouvenirDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bg,
      @NonNull ConstraintLayout consAudio, @NonNull EditText edtSouvenir,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llShow,
      @NonNull LinearLayout llSouvenirDay, @NonNull RecyclerView rvSelectBg,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvDate, @NonNull TextView tvSave,
      @NonNull TextView tvSelectBg, @NonNull TextView tvShowType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.consAudio = consAudio;
    this.edtSouvenir = edtSouvenir;
    this.llDate = llDate;
    this.llShow = llShow;
    this.llSouvenirDay = llSouvenirDay;
    this.rvSelectBg = rvSelectBg;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvSave = tvSave;
    this.tvSelectBg = tvSelectBg;
    this.tvShowType = tvShowType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached tree. The caller places getRoot() itself, and the root has no layout
   * params from a container.
   */
  @NonNull
  public static ActivityCreateSouvenirDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSouvenirDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the returned View is the
    // layout's root.
    View root = inflater.inflate(R.layout.activity_create_souvenir_day, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout. findViewById searches all of rootView's
   * descendants, so the ids may sit at any depth, and each result is cast to its declared type.
   */
  @NonNull
  public static ActivityCreateSouvenirDayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // bg is checked first. For example, if both bg and tv_save are missing, id still holds R.id.bg
    // at the break, so only bg is named.
    missingId: {
      id = R.id.bg;
      TextView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cons_audio;
      ConstraintLayout consAudio = rootView.findViewById(id);
      if (consAudio == null) {
        break missingId;
      }

      id = R.id.edt_souvenir;
      EditText edtSouvenir = rootView.findViewById(id);
      if (edtSouvenir == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = rootView.findViewById(id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.ll_souvenir_day;
      LinearLayout llSouvenirDay = rootView.findViewById(id);
      if (llSouvenirDay == null) {
        break missingId;
      }

      id = R.id.rv_select_bg;
      RecyclerView rvSelectBg = rootView.findViewById(id);
      if (rvSelectBg == null) {
        break missingId;
      }

      // The view with this id must be an AutoToolbar in the layout; a plain toolbar class fails
      // the cast here.
      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_bg;
      TextView tvSelectBg = rootView.findViewById(id);
      if (tvSelectBg == null) {
        break missingId;
      }

      id = R.id.tv_show_type;
      TextView tvShowType = rootView.findViewById(id);
      if (tvShowType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here. A root that is not a ConstraintLayout throws
      // ClassCastException after all thirteen lookups have succeeded.
      return new ActivityCreateSouvenirDayBinding((ConstraintLayout) rootView, bg, consAudio,
          edtSouvenir, llDate, llShow, llSouvenirDay, rvSelectBg, toolbar, tvDate, tvSave,
          tvSelectBg, tvShowType, tvTitle);
    }
    // Gives the full resource name, for example "com.dorsavik.lovers:id/tv_save" when the save
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return. The message is the prefix
    // plus the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
