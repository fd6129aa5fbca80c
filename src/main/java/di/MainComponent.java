package di;

import com.evdavel.dalratia.ui.main.MainActivity;

/** Injects MainActivity; the activity component implements it (see BaseActivity). */
public interface MainComponent {
  void injectMainActivity(MainActivity mainActivity);
}
