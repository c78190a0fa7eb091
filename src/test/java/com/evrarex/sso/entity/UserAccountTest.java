/*
 * Checks that setSpaceName drops a trailing _2 and leaves a name without it unchanged.
 */
package com.evrarex.sso.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserAccountTest {

	@Test
	public void spaceNameDropsDuplicateSuffix() {
		UserAccount account = new UserAccount();
		account.setSpaceName("Acme_2");
		assertEquals("Acme", account.getSpaceName());
		account.setSpaceName("Acme");
		assertEquals("Acme", account.getSpaceName());
	}
}
