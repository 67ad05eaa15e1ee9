/*
 * Adapts a list of group categories and a matching list of child lists to an expandable list.
 * children.get(i) belongs to groups.get(i), so both must keep the same order, with a child list
 * for every group. Group rows and child rows show only the category name, built by nameView.
 */
package com.galvelor.nine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvelor.nine.model.Category;

import java.util.List;

/** The category tree: group names, and under each the names of its categories. */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

  private Context context;
  private List<Category> groups;
  private List<List<Category>> children;

  public CategoryExpandableAdapter(Context context, List<Category> groups,
      List<List<Category>> children) {
    this.context = context;
    this.groups = groups;
    this.children = children;
  }

  public int getGroupCount() {
    return groups.size();
  }

  public int getChildrenCount(int groupPosition) {
    // Each group's count comes from its own child list; a missing entry throws
    // IndexOutOfBoundsException.
    return children.get(groupPosition).size();
  }

  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  public Object getChild(int groupPosition, int childPosition) {
    return children.get(groupPosition).get(childPosition);
  }

  public long getGroupId(int groupPosition) {
    // Ids are positions, which shift when the lists change; hasStableIds returning false tells the
    // list not to rely on them.
    return groupPosition;
  }

  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  public boolean hasStableIds() {
    return false;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    // Groups use the expandable row layout and children the plain one; both are single TextViews.
    return nameView(android.R.layout.simple_expandable_list_item_1, groups.get(groupPosition),
        convertView, parent);
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    return nameView(android.R.layout.simple_list_item_1,
        children.get(groupPosition).get(childPosition), convertView, parent);
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Returning true keeps every child row enabled, so taps reach the child click listener.
    return true;
  }

  private View nameView(int layout, Category category, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is; only its text changes.
    TextView view = (TextView) (convertView != null ? convertView
        : LayoutInflater.from(context).inflate(layout, parent, false));
    view.setText(category.getName());
    return view;
  }
}
