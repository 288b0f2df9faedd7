package app.di;

/**
 * Gathers the activity-level injection and entry-point interfaces in one type.
 */
public abstract class MainActivityComponentBase implements MainActivityInjector, f.b.a.c.b.a, f.b.a.c.c.f_2.a, f.b.b.a {

}
