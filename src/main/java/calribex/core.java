/*
 * Delegates main and the Object methods equals, toString, hashCode and clone to Clojure functions
 * in the topology-grapher.core namespace, which is loaded once when the class initializes. Each
 * method reads its Var at call time and uses the inherited behaviour when no function is bound,
 * except main, which throws.
 */
package calribex;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core
{
    /**
     * An unbound Var here just selects the fallback, so the namespace need not define every name.
     */
    private static final Var mainVar = Var.internPrivate("topology-grapher.core", "-main");
    private static final Var equalsVar = Var.internPrivate("topology-grapher.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("topology-grapher.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("topology-grapher.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("topology-grapher.core", "-clone");
    static
    {
        try
        {
            // Loading the namespace binds the Vars above; a failure is rethrown as is and aborts
            // class initialization.
            Util.loadWithClass("/topology_grapher/core", core.class);
        }
        catch(Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }
    
    public boolean equals(Object that)
    {
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
        if(f == null)
            return super.equals(that);
        return (Boolean) f.invoke(this, that);
    }
    

    public String toString()
    {
        IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
        if(f == null)
            return super.toString();
        return (String) f.invoke(this);
    }
    

    public int hashCode()
    {
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        if(f == null)
            return super.hashCode();
        // Any Number is accepted, so a long result keeps only its low 32 bits.
        return ((Number) f.invoke(this)).intValue();
    }

    public Object clone()
    {
        try
        {
            // The try exists because super.clone() throws a checked exception, which rethrow
            // passes on without declaring it.
            IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
            if(f == null)
                return super.clone();
            return f.invoke(this);
        }
        catch(Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }
    
    public static void main(String[] args)
    {
        IFn f = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        if(f == null)
            throw new UnsupportedOperationException("topology-grapher.core/-main not defined");
        // Each string in args becomes a separate argument to the function.
        f.applyTo(RT.seq(args));
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
