package com.dalrivio.publik.utils;

import android.content.Context;

import com.alvaza.AlvaZaHelper;
import com.alvaza.models.customfilter.IEffect;
import com.dalrivio.publik.model.EffectFilterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video SDK's registry of special effects: init registers an unpacked effect with
 * the engine, add remembers the engine's id under the package address.
 */
public class EffectManager {
    private static final EffectManager INSTANCE = new EffectManager();
    private final Map<String, Integer> registered = new HashMap<>();
    private final List<EffectFilterInfo> effects = new ArrayList<>();

    public static EffectManager getInstance() {
        return INSTANCE;
    }

    /** Registers the unpacked effect with the engine; its id goes into info (0 when it fails). */
    public void init(Context context, EffectFilterInfo info) {
        IEffect effect = AlvaZaHelper.registerEffect(info.getLocalPath());
        info.setCoreFilterId(effect == null ? 0 : effect.getId());
    }

    public synchronized void add(String file, int coreFilterId) {
        registered.put(file, coreFilterId);
    }

    /** The engine's id of the effect at this package address, 0 when unknown. */
    public synchronized int getRegistered(String file) {
        Integer id = registered.get(file);
        return id == null ? 0 : id;
    }

    public synchronized void addEffectFilter(EffectFilterInfo info) {
        effects.remove(info);
        effects.add(info);
    }
}
