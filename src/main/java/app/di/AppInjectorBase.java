package app.di;

        /**
         * Application-level component contract that joins the inject method with the entry-point
         * interfaces.
         */
        public abstract class AppInjectorBase implements AppInjector,
        f.b.a.c.c.c_2.a, f.b.b.a
{
}
