/*
 * Keeps a set of listeners and hands each notified parameter to every registered listener.
 * Equality and hash code depend only on the current listener set.
 */
package com.sellazo.ide.common.observable;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Basic observable implementation.
 *
 * E is the requirement on the listener type, P is the type of event parameters.
 */
public class Observable<E extends IListener<P>, P> implements IObservable<E, P> {
  /** Listeners for the observable. */
  private final Collection<E> listeners = new CopyOnWriteArraySet<E>();

  @Override
  public final void addListener( final E listener ) {
    // Adding a listener already in the set has no effect, so it is still called once per event.
    listeners.add(listener);
  }

  @Override
  public final void removeListener( final E listener ) {
    listeners.remove(listener);
  }
  
  @Override
  public final void notifyListeners( final P param ) {
    // Iterates over a snapshot, so listeners added or removed during notification only take effect
    // from the next call.
    for ( E listener :listeners ) {
      listener.handleEvent(param);
    }
  }

  @Override
  public boolean equals( final Object obj ) {
    if ( obj == null ) {
      return false;
    }
    if ( !(obj instanceof Observable) ) {
      return false;
    }
    @SuppressWarnings("unchecked")
    final Observable<IListener<P>, P> other = (Observable<IListener<P>, P>) obj;
    // Two observables with equal listener sets are equal.
    return listeners.equals( other.listeners );
  }
  
  @Override
  public int hashCode() {
    return listeners.hashCode();
  }
}
