package com.example.test.andlang.andlangutil;

/**
 * Creates the model of the given class and registers the view as its observer: the fragment when
 * one is given, otherwise the activity.
 */
public abstract class BaseLangPresenter<M extends BaseLangViewModel> {
    protected BaseLangActivity activity;
    public M model;

    public BaseLangPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClass) {
        this(null, activity, modelClass);
    }

    @SuppressWarnings("unchecked")
    public BaseLangPresenter(BaseLangFragment fragment, BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClass) {
        this.activity = activity;
        try {
            model = (M) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create model " + modelClass.getName(), e);
        }
        if (fragment != null) {
            model.addObserver(fragment);
        } else {
            model.addObserver(activity);
        }
        initModel();
    }

    /**
     * Called once at the end of construction, after the model exists.
     */
    public abstract void initModel();
}
