/*
 * A feature module implements this contract to give the app its Koin modules, built with the
 * Application, along with string-keyed maps to its activity and fragment classes.
 */
package com.dalbetra.banksmart.android.core.base;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import org.koin.core.module.Module;

public interface BaseModuleConfig {

    List<Module> getModules(Application application);

    Map<String, Class<? extends AppCompatActivity>> getActivityMap();

    Map<String, Class<? extends Fragment>> getFragmentMap();

}
