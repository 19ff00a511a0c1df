package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for DBFlow's FlowManager: init opens (creating or upgrading) every database of the
 * config's holders and keeps each table's ModelAdapter by model class. A later init closes the
 * databases of the one before.
 */
public final class FlowManager {

    private static final List<DatabaseDefinition> databases = new ArrayList<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        for (DatabaseDefinition database : databases) {
            database.close();
        }
        databases.clear();
        modelAdapters.clear();
        for (Class<? extends DatabaseHolder> holderClass : flowConfig.getDatabaseHolders()) {
            DatabaseHolder holder;
            try {
                holder = holderClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
            for (DatabaseDefinition database : holder.getDatabases()) {
                for (ModelAdapter<?> modelAdapter : database.getModelAdapters()) {
                    modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
                }
                databases.add(database);
            }
        }
        // Migrations look their tables up here, so every adapter is known before any file opens.
        for (DatabaseDefinition database : databases) {
            database.open(flowConfig.getContext());
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<?> modelAdapter = modelAdapters.get(modelClass);
        if (modelAdapter == null) {
            throw new IllegalStateException("No table for " + modelClass.getName()
                    + "; FlowManager.init must run with its database holder first");
        }
        return (ModelAdapter<T>) modelAdapter;
    }
}
