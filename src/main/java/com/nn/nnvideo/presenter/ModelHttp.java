package com.nn.nnvideo.presenter;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;

/**
 * A reply handler that keeps the answer in the model (when given where) and then notifies the
 * model's observers with the tag; an empty answer notifies without keeping anything. An error's
 * message is shown by BBCHttpUtil, and errors and failures notify nothing.
 */
class ModelHttp<T> implements LangHttpInterface<T> {
    /** Where the answer goes, e.g. a model's setter. */
    interface Keep<T> {
        void keep(T t);
    }

    private final BaseLangViewModel model;
    private final String tag;
    private final Keep<T> keep;

    ModelHttp(BaseLangViewModel model, String tag) {
        this(model, tag, null);
    }

    ModelHttp(BaseLangViewModel model, String tag, Keep<T> keep) {
        this.model = model;
        this.tag = tag;
        this.keep = keep;
    }

    @Override
    public void success(T t) {
        if (keep != null) {
            keep.keep(t);
        }
        model.notifyData(tag);
    }

    @Override
    public void empty() {
        model.notifyData(tag);
    }

    @Override
    public void error() {
    }

    @Override
    public void fail() {
    }
}
