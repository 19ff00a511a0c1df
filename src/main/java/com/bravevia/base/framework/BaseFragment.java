/*
 * Fragment base that builds its view once and loads data lazily as it becomes visible.
 * onCreateView inflates the layout only the first time, calling initData, bindViews, setupViews
 * and initBeforeView in that order, and returns the same root view afterwards. onDestroyView
 * detaches that view from its parent so it can be added again. Visibility changes from onResume,
 * setUserVisibleHint and onHiddenChanged all update userVisible and route to onVisible or
 * onInvisible. Static factories create instances by class name, and getFullPageName builds a name
 * from the host activity and any chain of parent fragments.
 */
package com.bravevia.base.framework;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    public static final String BUNDLE_KEY = "bundleKey";

    protected View rootView;

    protected Object extra;

    protected int pageId;

    protected Toolbar toolbar;
    protected TextView titleView;
    protected TextView subtitleView;

    public static BaseFragment newInstance(Context context,
                                           Class<? extends BaseFragment> className, int pageId) {
        return newInstance(context, className, pageId, null);
    }

    public static BaseFragment newInstance(Context context,
                                           Class<? extends BaseFragment> className, int pageId, Bundle extras) {
        // instantiate creates the fragment by class name with its public no-argument constructor.
        // The arguments, which may be null, are set afterwards.
        BaseFragment fragment = (BaseFragment) RxFragment.instantiate(context,
                className.getName(), null);
        fragment.setPageId(pageId);
        fragment.setArguments(extras);
        return fragment;
    }

    abstract protected void setupViews(View view);

    abstract protected void bindViews(View view);

    abstract protected void prepareLoad();

    abstract protected void releaseLoad();


    abstract protected void initData();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState_) {

        // viewCreated is never reset, so after the view is destroyed the cached rootView is
        // returned without inflating or binding again.
        if (!viewCreated) {
            rootView = inflater.inflate(getLayoutId(), container, false);

            initData();

            bindViews(rootView);

            setupViews(rootView);

            initBeforeView();

            viewCreated = true;
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!viewCreated) {
            viewCreated = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent cannot be added to a new container, so it is removed here
        // to let the next onCreateView return it.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    abstract protected int getLayoutId();

    abstract protected void initBeforeView();


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reads the visibility hint, which stays true unless a pager or other caller has
        // cleared it.
        userVisible = getUserVisibleHint();
        if (userVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists; onVisible then returns early on viewCreated, and
        // onInvisible returns early when the fragment is not added or resumed.
        userVisible = getUserVisibleHint();
        if (userVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    public void ensureRootView() {
        if (rootView == null) {
        }
    }

    public String getFullPageName() {
        // The host must be a BaseActivity. A detached fragment has no context and gets an empty
        // name.
        BaseActivity activity = (BaseActivity) getContext();
        if (activity == null) {
            return "";
        } else {
            BaseFragment parentFragment = (BaseFragment) this.getParentFragment();
            if (parentFragment == null) {
                return activity.getPageName() + "_";
            } else {
                // Example: in activity "Home", a top-level fragment gives "Home_", so its child
                // gives "Home_" + "Home_" + "_", which is "Home_Home__".
                return activity.getPageName() + "_" + parentFragment.getFullPageName() + "_";
            }
        }
    }

    protected void onVisibleHook() {

    }

    protected void onInvisibleHook() {

    }

    private boolean userVisible = false;
    private boolean viewCreated = false;
    /**
     * Set once by the first loadData and never cleared, so every later visible event calls
     * lazyLoad unless skipLoad is set.
     */
    private boolean dataLoaded = false;
    /**
     * While true, every visible event calls loadData instead of lazyLoad; it stays that way until
     * setSkipLoad(false).
     */
    private boolean skipLoad = false;

    /**
     * Loading runs only when the view exists, this fragment is visible, and its BaseFragment
     * parent, if any, is visible. prepareLoad and onVisibleHook run on every such event. The
     * first event calls loadData; later ones call lazyLoad, unless skipLoad forces loadData again.
     */
    public void onVisible() {
        if (!viewCreated) {
            return;
        }
        if (!userVisible) {
            return;
        }
        // A parent fragment must be a BaseFragment, or this cast throws ClassCastException.
        BaseFragment parehtFragment = (BaseFragment) this.getParentFragment();
        if (parehtFragment != null && !parehtFragment.isUserVisible()) {
            return;
        }

        prepareLoad();

        onVisibleHook();

        if (dataLoaded && !skipLoad) {
            lazyLoad();
        } else {
            dataLoaded = true;
            loadData();
        }
    }

    public void onInvisible() {
        // Releasing happens only for an added, resumed fragment that has loaded at least once,
        // with onInvisibleHook running before releaseLoad.
        if (!isAdded() || !isResumed()) {
            return;
        }

        if (dataLoaded) {

            onInvisibleHook();

            releaseLoad();
        }
    }

    public void setSkipLoad(boolean skipLoad) {
        this.skipLoad = skipLoad;
    }

    abstract public void loadData();

    abstract public void lazyLoad();

    protected void setTitleText(String titleText) {
        // The toolbar's own title is cleared so only titleView shows text. Nothing happens when
        // toolbar is null.
        if (toolbar != null) {
            toolbar.setTitle(null);
            titleView.setText(titleText);
        }
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getContext();
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setPageId(Integer pageId) {
        // newInstance passes a primitive int, which is boxed and then unboxed here.
        this.pageId = pageId.intValue();
    }

    public int getPageId() {
        return pageId;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

}
