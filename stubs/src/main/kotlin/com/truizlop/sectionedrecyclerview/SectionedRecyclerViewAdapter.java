// Stand-in for truizlop SectionedRecyclerViewAdapter
// (com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter): a RecyclerView.Adapter whose
// flat list is, per section, a header, the section's items, and a footer when the section has one.
// Written in Java, like the app's callers expect, so Kotlin overrides may pick either nullability.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Flattens sections into adapter positions: each section gives a header, then its items, then a
 * footer if hasFooterInSection says so. ensureLayout rebuilds the two position arrays only after
 * any notify has marked them stale, and it does so lazily on the next count, type or bind call.
 * For example, sections with 2 and 0 items, the first with a footer, give positions header, item
 * 0, item 1, footer, header.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private static final int HEADER = -1;
    private static final int FOOTER = -2;

    // For each flat position: its section, and its index in the section (or HEADER / FOOTER).
    private int[] sectionOf = new int[0];
    private int[] indexInSection = new int[0];
    // The layout is recomputed lazily after any notify, since subclass data isn't ready in the
    // constructor.
    private boolean stale = true;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { stale = true; }
            @Override public void onItemRangeChanged(int start, int count) { stale = true; }
            @Override public void onItemRangeInserted(int start, int count) { stale = true; }
            @Override public void onItemRangeRemoved(int start, int count) { stale = true; }
            @Override public void onItemRangeMoved(int from, int to, int count) { stale = true; }
        });
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    private void ensureLayout() {
        if (!stale) return;
        int sections = getSectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionOf = new int[total];
        indexInSection = new int[total];
        int p = 0;
        for (int s = 0; s < sections; s++) {
            sectionOf[p] = s;
            indexInSection[p++] = HEADER;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                sectionOf[p] = s;
                indexInSection[p++] = i;
            }
            if (hasFooterInSection(s)) {
                sectionOf[p] = s;
                indexInSection[p++] = FOOTER;
            }
        }
        stale = false;
    }

    @Override
    public int getItemCount() {
        ensureLayout();
        return sectionOf.length;
    }

    @Override
    public int getItemViewType(int position) {
        ensureLayout();
        int index = indexInSection[position];
        if (index == HEADER) return TYPE_SECTION_HEADER;
        if (index == FOOTER) return TYPE_SECTION_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ensureLayout();
        int section = sectionOf[position];
        int index = indexInSection[position];
        if (index == HEADER) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (index == FOOTER) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }
}
