/*
 * Set view over entries of a FrozenMap, whose size is fixed at construction. Iteration and array
 * copying go through asImmutableList, which createAsList builds as an ImmutableSubsetAsList over
 * this set. Membership is answered by looking up the entry's key in the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableSubset extends FrozenSet
{
	public final transient FrozenMap map;
	public final transient Object[] entries;
	public final transient int size;


	public ImmutableSubset(final FrozenMap map, final Object[] entries, final int size)
	{
		this.map = map;
		this.entries = entries;
		this.size = size;
	}


	protected boolean isPartialView()
	{
		throw new AbstractMethodError();
	}


	@Override
	public final int copyIntoArray(final Object[] dst, final int offset)
	{
		return this.asImmutableList().copyIntoArray(dst, offset);
	}


	@Override
	public final boolean contains(final @CheckForNull Object object)
	{
		if (object instanceof Map.Entry<?, ?>) {
			final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
			final Object key = entry.getKey();
			final Object value = entry.getValue();
			// An entry matches only if its value is non-null and equals the map's value for its
			// key. Entries with null values, and objects that are not entries, give false.
			if (value != null && value.equals(this.map.get(key))) {
				return true;
			}
		}
		return false;
	}


	@Override
	public final Iterator iterator()
	{
		return this.asImmutableList().listIterator(0);
	}


	@Override
	public final ReadOnlyIterator unmodifiableIterator()
	{
		return this.asImmutableList().listIterator(0);
	}


	@Override
	public final FrozenList createAsList()
	{
		return new ImmutableSubsetAsList(this);
	}


	@Override
	public final int size()
	{
		return this.size;
	}
}
