/*
 * A fragment pager adapter that creates one ShopFragment per page from a per-page tag and a shared
 * id, with page titles and page count taken from a separate title list. It records the
 * fragment-manager name of every page it instantiates. setNewFragments removes those fragments and
 * then notifies a data change; because getItemPosition returns POSITION_NONE, the pager
 * instantiates every page again, finds no fragment under the old names, and builds new ones
 * through getItem.
 */
package com.haibin.spaceman.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.haibin.spaceman.ui.shopping.ShopFragment;

import java.util.ArrayList;
import java.util.List;

public class NoScrollViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Per-page values passed to ShopFragment, indexed by position, so this list needs at least as
     * many entries as tags.
     */
    private List<String> tag;
    /**
     * Page titles; its size is the page count.
     */
    private List<String> tags;
    /**
     * Names of the fragments instantiated so far. setNewFragments uses them to find and remove
     * those fragments.
     */
    private List<String> fragmentTags = new ArrayList<>();
    /**
     * The same id is passed to every page's fragment.
     */
    private String id;
    private FragmentManager fragmentManager;

    public NoScrollViewPagerAdapter(FragmentManager fm, List<String> tags, List<String> tag, String id) {
        super(fm);
        this.tags = tags;
        this.tag = tag;
        this.id = id;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by super.instantiateItem only when no fragment is registered under the page's
        // name, so existing pages are reused until setNewFragments removes them.
        return ShopFragment.newInstance(tag.get(position), id);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position);
    }


    // 与FragmentPagerAdapter内部生成的fragment tag格式一致
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        //重写getItemPosition方法 如果不重写的话  即使新建了很多新的fragment也没有用 显示出来的还是原先的
        //这里直接返回这个就会全部刷新  效率可能会有些影响
        return POSITION_NONE;
    }

    //记录fragment的tag 并显示实例化出来的fragment
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The name goes into fragmentTags, kept apart from the titles. super then reuses
        // a fragment already registered under that name, or creates one through getItem.
        String name = makeFragmentName(container.getId(), getItemId(position));
        if (!fragmentTags.contains(name)) {
            fragmentTags.add(name);
        }
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Each instantiated page is shown in its own committed transaction, separate from the one
        // the pager commits.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    /**
     * Rebuilds all pages from the current tag list: it removes every recorded fragment, waits for
     * the removal to finish, forgets the names, and then triggers a full refresh.
     */
    public void setNewFragments() {
        if (tags != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentTags.size(); i++) {
                Fragment old = fragmentManager.findFragmentByTag(fragmentTags.get(i));
                if (old != null) {
                    ft.remove(old);
                }
            }
            ft.commit();
            // Running the removal right away ensures that the refresh after notifyDataSetChanged
            // cannot find the old fragments by name and reuse them.
            fragmentManager.executePendingTransactions();
            // Only the recorded fragment names are cleared; the titles and getCount stay.
            fragmentTags.clear();
        }
        notifyDataSetChanged();
    }
}
