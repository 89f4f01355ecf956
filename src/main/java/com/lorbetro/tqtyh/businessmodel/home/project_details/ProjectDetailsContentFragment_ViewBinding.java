/*
 * Binds the content_tv TextView inside a ProjectDetailsContentFragment's root view to its
 * contentTv field and nulls that field on unbind. If content_tv is missing or is not a TextView,
 * the constructor throws IllegalStateException.
 */
package com.lorbetro.tqtyh.businessmodel.home.project_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class ProjectDetailsContentFragment_ViewBinding implements Unbinder {
  private ProjectDetailsContentFragment target;

  public ProjectDetailsContentFragment_ViewBinding(final ProjectDetailsContentFragment target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectDetailsContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}
