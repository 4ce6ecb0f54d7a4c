// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.c;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.i;

/**
 * IEntityModifier under its real name; every modifier here implements it.
 */
public interface IEntityModifier extends p {
	/**
	 * IEntityModifierListener under its real name: a {@link q} whose callbacks hand on to the
	 * real-name ones.
	 */
	interface IEntityModifierListener extends q {
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);

		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		default void a(final i<c> pModifier, final c pItem) {
			onModifierFinished((IModifier) pModifier, (IEntity) pItem);
		}

		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		default void b(final i<c> pModifier, final c pItem) {
			onModifierStarted((IModifier) pModifier, (IEntity) pItem);
		}
	}
}
