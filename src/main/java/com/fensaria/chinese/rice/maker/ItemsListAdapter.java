/*
 * Builds the rows of an AdapterView from state held on ResourceManager's activity, not from data
 * of the adapter's own. The AdapterView asks getCount for the row total and calls getView for each
 * position it needs to show. getView inflates a new row or reuses a recycled one, and keeps the
 * row's two ImageViews in a ViewHolder stored as the row's tag. It then reads selectedCategory and
 * that category's purchase flag to set the icon and the lock. Nothing is cached between calls, so
 * each bind sees the current selection and purchase state, and a row changes only when the
 * AdapterView binds it again.
 */
package com.fensaria.chinese.rice.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;

/**
 * Serves a fixed grid of 15 icon rows for whichever category ResourceManager's activity selects
 * through selectedCategory. Rows hold no data of their own: the position alone picks the icon,
 * and each category's purchase flag decides the lock overlay.
 */
public class ItemsListAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows in getView. The adapter holds the Context for
     * its whole lifetime, so whatever Context is passed in stays referenced for as long as the
     * adapter does.
     */
    private final Context mContext;

    /**
     * No other setup happens here. The category and the purchase flags are read from
     * ResourceManager each time a row is bound, so the adapter does not need them when it is
     * built.
     */
    public ItemsListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // This count must match the 15 positions (0 to 14) that each selectedCategory branch in
        // getView handles. Raising it without adding branches leaves the extra rows with no images
        // set. On a recycled view, those rows would show whatever icon and lock an earlier row left
        // behind.
        return 15;
    }

    /**
     * Nothing in this class calls getItem. getView works straight from the position it is given.
     */
    @Override
    public Integer getItem(int position) {
        // The item is just the boxed position. Callers map it to content through selectedCategory
        // in the same way getView does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id. Ids are stable only within one category, because switching
        // selectedCategory reuses ids 0 to 14 for different icons.
        return position;
    }

    /**
     * Binds one row in two stages. First it gets a view and its ViewHolder, then the matching
     * selectedCategory block sets both ImageViews for the position. Both images are set for every
     * handled position, because a recycled row still carries the images of the row it showed
     * before. Example: selectedCategory 2 with position 9 gives icon_greeting10, and the lock
     * shows unless getPurchased(greeting) returns true.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Assigned by one branch or the other just below. The binding code relies on it being
        // non-null, which holds as long as every row that comes back was built here with its tag
        // set.
        ViewHolder holder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // The false argument takes the parent's layout params without attaching the row.
            // Passing true would try to add the row to the AdapterView itself, which AdapterView
            // does not support; adding the row is left to the AdapterView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);

            // One holder is made for each newly inflated row and travels with that row as its tag.
            // As a result, findViewById runs only when a row is first created, not on every
            // rebind.
            holder = new ViewHolder();

            // title3 is the icon view. Every handled position sets it, so its layout default shows
            // only when no category block matches.
            holder.title = convertView.findViewById(R.id.title3);
            // The lock view sits over the icon and is switched between vg_privacy and a
            // transparent colour, depending on the position and the purchase flag.
            holder.lock = convertView.findViewById(R.id.lock);

            // The else branch depends on this tag. A row reaching getView without it would leave
            // holder null, and the first setImageResource call below would throw.
            convertView.setTag(holder);
        } else {
            // A recycled row is one this method returned earlier. Each of those got its ViewHolder
            // tag when it was inflated, so the cast gets back the same two ImageViews without
            // searching the layout again.
            holder = (ViewHolder) convertView.getTag();
        }

        //This is to check which of the buttons was pressed and it will inflate the correct images in the list
            if(ResMgr().activity.selectedCategory == 0 ){
            // Category 0 maps position p to icon_toppingNN, where NN is p plus one as two digits:
            // position 0 gives icon_topping01 and position 14 gives icon_topping15. Each position
            // test is a separate if rather than an else-if. Because position has one value,
            // exactly one of the fifteen tests runs for positions 0 to 14, and none runs for any
            // other position.
            if(position == 0){
                holder.title.setImageResource(R.drawable.icon_topping01);
                // Positions 0 to 5 are free in every category, so the lock is cleared with no
                // condition. Without this, a recycled row that last showed a locked item would
                // keep its padlock here.
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 1){
                holder.title.setImageResource(R.drawable.icon_topping02);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 2){
                holder.title.setImageResource(R.drawable.icon_topping03);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 3){
                holder.title.setImageResource(R.drawable.icon_topping04);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 4){
                holder.title.setImageResource(R.drawable.icon_topping05);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 5){
                holder.title.setImageResource(R.drawable.icon_topping06);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            // Positions 6 to 14 are the gated part of each category. The icon is set first and
            // then the lock is chosen, so a locked item still shows its own icon under the
            // padlock.
            if(position == 6){
                holder.title.setImageResource(R.drawable.icon_topping07);
                // One flag, activity.topping, gates all nine positions from 6 to 14 together, so
                // getPurchased unlocks either the whole range or none of it. The flag is read
                // again on every bind, so once getPurchased returns true the padlocks disappear as
                // soon as the rows are bound again.
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    // The else branch clears the lock for the same recycling reason as the free
                    // rows. A view that was bound while locked can come back for a position that
                    // is now unlocked.
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 7){
                holder.title.setImageResource(R.drawable.icon_topping08);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 8){
                holder.title.setImageResource(R.drawable.icon_topping09);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 9){
                holder.title.setImageResource(R.drawable.icon_topping10);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 10){
                holder.title.setImageResource(R.drawable.icon_topping11);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 11){
                holder.title.setImageResource(R.drawable.icon_topping12);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 12){
                holder.title.setImageResource(R.drawable.icon_topping13);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 13){
                holder.title.setImageResource(R.drawable.icon_topping14);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 14){
                holder.title.setImageResource(R.drawable.icon_topping15);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.topping)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

        }

        // Category 1 repeats the category 0 layout with icon_sideordersNN and gates positions 6 to
        // 14 on activity.sideorders. The five category checks are separate ifs, so
        // selectedCategory is read again here. The values 0 to 4 are all different, so at most one
        // category block runs per call.
        if(ResMgr().activity.selectedCategory== 1){
            if(position == 0){
                holder.title.setImageResource(R.drawable.icon_sideorders01);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 1){
                holder.title.setImageResource(R.drawable.icon_sideorders02);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 2){
                holder.title.setImageResource(R.drawable.icon_sideorders03);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 3){
                holder.title.setImageResource(R.drawable.icon_sideorders04);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 4){
                holder.title.setImageResource(R.drawable.icon_sideorders05);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 5){
                holder.title.setImageResource(R.drawable.icon_sideorders06);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 6){
                holder.title.setImageResource(R.drawable.icon_sideorders07);
                // This is the same all-or-nothing gate as in category 0, but it passes sideorders
                // to getPurchased. A true result for topping therefore does not unlock these rows;
                // each category's flag is checked on its own.
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 7){
                holder.title.setImageResource(R.drawable.icon_sideorders08);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 8){
                holder.title.setImageResource(R.drawable.icon_sideorders09);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 9){
                holder.title.setImageResource(R.drawable.icon_sideorders10);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 10){
                holder.title.setImageResource(R.drawable.icon_sideorders11);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 11){
                holder.title.setImageResource(R.drawable.icon_sideorders12);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 12){
                holder.title.setImageResource(R.drawable.icon_sideorders13);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 13){
                holder.title.setImageResource(R.drawable.icon_sideorders14);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            // Position 14 is the last row getCount reports, and here it maps to icon_sideorders15.
            if(position == 14){
                holder.title.setImageResource(R.drawable.icon_sideorders15);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.sideorders)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

        }

        // Category 2 uses icon_greetingNN, where NN is the position plus one, and gates positions
        // 6 to 14 on activity.greeting. Positions 0 to 5 stay free, as in every other category.
        if(ResMgr().activity.selectedCategory == 2){
            if(position == 0){
                holder.title.setImageResource(R.drawable.icon_greeting01);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 1){
                holder.title.setImageResource(R.drawable.icon_greeting02);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 2){
                holder.title.setImageResource(R.drawable.icon_greeting03);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 3){
                holder.title.setImageResource(R.drawable.icon_greeting04);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 4){
                holder.title.setImageResource(R.drawable.icon_greeting05);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 5){
                holder.title.setImageResource(R.drawable.icon_greeting06);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 6){
                holder.title.setImageResource(R.drawable.icon_greeting07);
                // The lock for greeting rows depends only on getPurchased(greeting), read again
                // for each row bound. Nine rows of this category in view mean nine separate calls.
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 7){
                holder.title.setImageResource(R.drawable.icon_greeting08);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 8){
                holder.title.setImageResource(R.drawable.icon_greeting09);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 9){
                holder.title.setImageResource(R.drawable.icon_greeting10);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 10){
                holder.title.setImageResource(R.drawable.icon_greeting11);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 11){
                holder.title.setImageResource(R.drawable.icon_greeting12);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 12){
                holder.title.setImageResource(R.drawable.icon_greeting13);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 13){
                holder.title.setImageResource(R.drawable.icon_greeting14);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            // The last greeting row, icon_greeting15. It shares the greeting gate with positions 6
            // to 13.
            if(position == 14){
                holder.title.setImageResource(R.drawable.icon_greeting15);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.greeting)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

        }

        // Category 3 uses icon_candyNN and passes activity.candies to getPurchased for positions 6
        // to 14. The branch layout is the same as the other categories, so adding an item here
        // also means raising getCount and adding the same position to every block.
        if(ResMgr().activity.selectedCategory == 3){
            if(position == 0){
                holder.title.setImageResource(R.drawable.icon_candy01);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 1){
                holder.title.setImageResource(R.drawable.icon_candy02);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 2){
                holder.title.setImageResource(R.drawable.icon_candy03);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 3){
                holder.title.setImageResource(R.drawable.icon_candy04);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 4){
                holder.title.setImageResource(R.drawable.icon_candy05);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 5){
                holder.title.setImageResource(R.drawable.icon_candy06);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 6){
                holder.title.setImageResource(R.drawable.icon_candy07);
                // The candies flag unlocks positions 6 to 14 of this category only. The lock in
                // the other categories is decided by their own flags.
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 7){
                holder.title.setImageResource(R.drawable.icon_candy08);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 8){
                holder.title.setImageResource(R.drawable.icon_candy09);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 9){
                holder.title.setImageResource(R.drawable.icon_candy10);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 10){
                holder.title.setImageResource(R.drawable.icon_candy11);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 11){
                holder.title.setImageResource(R.drawable.icon_candy12);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 12){
                holder.title.setImageResource(R.drawable.icon_candy13);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 13){
                holder.title.setImageResource(R.drawable.icon_candy14);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            // Position 14 of category 3 is the final gated candy row, using icon_candy15.
            if(position == 14){
                holder.title.setImageResource(R.drawable.icon_candy15);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.candies)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

        }

        // Same layout, using the extra icons. Positions 6 to 14 are gated by the extras flag. This
        // is the last value handled, so any other selectedCategory binds nothing.
        if(ResMgr().activity.selectedCategory == 4){
            // Category 4 position 0 uses icon_extra01 and, like every position from 0 to 5, clears
            // the lock so that a recycled locked row does not keep its padlock.
            if(position == 0){
                holder.title.setImageResource(R.drawable.icon_extra01);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 1){
                holder.title.setImageResource(R.drawable.icon_extra02);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 2){
                holder.title.setImageResource(R.drawable.icon_extra03);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 3){
                holder.title.setImageResource(R.drawable.icon_extra04);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 4){
                holder.title.setImageResource(R.drawable.icon_extra05);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            if(position == 5){
                holder.title.setImageResource(R.drawable.icon_extra06);
                holder.lock.setImageResource(android.R.color.transparent);
            }

            // From here on each extra row reads getPurchased(extras). The padlock and the
            // transparent lock are set the same way as in the earlier categories.
            if(position == 6){
                holder.title.setImageResource(R.drawable.icon_extra07);
                // The extras flag unlocks or locks positions 6 to 14 of this category together,
                // and it is read again each time one of them is bound.
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                } else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 7){
                holder.title.setImageResource(R.drawable.icon_extra08);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 8){
                holder.title.setImageResource(R.drawable.icon_extra09);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 9){
                holder.title.setImageResource(R.drawable.icon_extra10);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 10){
                holder.title.setImageResource(R.drawable.icon_extra11);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 11){
                holder.title.setImageResource(R.drawable.icon_extra12);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 12){
                holder.title.setImageResource(R.drawable.icon_extra13);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            if(position == 13){
                holder.title.setImageResource(R.drawable.icon_extra14);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

            // icon_extra15 closes the last category block. A position beyond 14 would match no
            // test in any block.
            if(position == 14){
                holder.title.setImageResource(R.drawable.icon_extra15);
                if (!ResMgr().activity.getPurchased(ResMgr().activity.extras)) {
                    holder.lock.setImageResource(R.drawable.vg_privacy);
                }else {
                    holder.lock.setImageResource(android.R.color.transparent);
                }
            }

        }


        // The row is returned whether or not a branch ran. With an unhandled selectedCategory, a
        // freshly inflated row keeps only its layout defaults.
        return convertView;
    }

    /**
     * Holds the two ImageViews that are looked up once for each inflated row. Because it is a
     * non-static inner class, each holder also keeps a reference to the adapter that created it.
     */
    class ViewHolder {
        /**
         * Despite its name, this holds the icon image, not text. Every handled position sets it
         * with setImageResource.
         */
        public ImageView title;
        /**
         * The overlay on top of the icon. It is set either to vg_privacy or to a transparent
         * colour, and never left unset for a handled position.
         */
        public ImageView lock;
    }

    //Shortcut to the ResourceManager singleton
    private ResourceManager ResMgr() {
        // getInstance is called on every ResMgr() call. getView makes five such calls for a free
        // position, one for each selectedCategory check, and seven for a gated position, because
        // the getPurchased line adds two more. Each call uses whatever instance the singleton
        // returns at that moment.
        return ResourceManager.getInstance();
    }

}
