package unnamed;

/**
 * Handles the "androidx:appcompat" saved state of an {@link ActivityHost} while the host's
 * transaction is open.
 */
public final class AppCompatStateSaver implements SavedStateProvider {
	public final ActivityHost breadcrumbs;

	public AppCompatStateSaver(ActivityHost breadcrumbs) {
		this.breadcrumbs = breadcrumbs;
	}

	@Override
	public final void onStateReady() {
		ActivityHost host = this.breadcrumbs;
		FragmentTransaction transaction = host.getTransaction();
		// consume runs between begin and finish, so it happens inside the host's transaction.
		transaction.begin();


		host.savedStateOwner.registry.consume("androidx:appcompat");


		transaction.finish();
	}
}
