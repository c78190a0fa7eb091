/*
 * Runs one pass through the account center from the command line, with the Spring XML context
 * created before any account call. It registers a buyer space, adds a member and lists members,
 * then registers a vendor space whose admin applies to join the buyer, and approves that
 * application as the buyer's admin. Last, it creates a partnership record between the two spaces
 * and accepts it. Names, business codes and mobiles all carry RUN, so a rerun sends fresh values.
 * The context is closed in finally, so its beans shut down even when a call throws.
 */
import com.alibaba.fastjson.JSON;
import com.evrarex.sso.SSOHelper;
import com.evrarex.sso.core.Status;
import com.evrarex.sso.entity.ApplyUserSpaceView;
import com.evrarex.sso.entity.PartnershipRecordView;
import com.evrarex.sso.entity.UserSpaceView;
import com.evrarex.sso.entity.UserView;
import com.evrarex.sso.util.AccountUtils;

import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * 示例：以 Spring XML 声明 AccountConfigurer，再调用帐号中心的几个操作
 */
public class AccountExample {
	/**
	 * Keeps the last six digits of the clock in milliseconds, e.g. 5123456 gives "123456" and
	 * 5000042 gives "42". The value repeats every 1,000,000 ms (about 16.7 minutes), so runs that
	 * far apart can reuse the same suffix.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 1000000);

	public static void main(String[] args) throws Exception {
		FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext("example/account-context.xml");
		try {
			UserSpaceView buyer = register("Example Buyer", user("Wang", "1"));
			System.out.println("Registered space: " + JSON.toJSONString(buyer));

			UserView member = AccountUtils.addUser(buyer.getSpaceUU(), user("Lee", "2"));
			System.out.println("Added member: " + JSON.toJSONString(member));
			System.out.println("Members: " + JSON.toJSONString(AccountUtils.findUsersByBusinessCode(buyer.getSpaceUU(), 1, 10).getContent()));

			UserSpaceView vendor = register("Example Vendor", user("Zhao", "3"));
			AccountUtils.applyUserSpace(vendor.getAdminUU(), buyer.getSpaceUU());
			// Takes the first unaudited application to the buyer, which is the vendor's because
			// the buyer space was just created; get(0) throws if the page comes back empty.
			ApplyUserSpaceView apply = AccountUtils.findApplyAllToMall(buyer.getSpaceUU(), 1, 10, Status.UNAUDIT.getCode(), null).getContent().get(0);
			AccountUtils.auditApply(buyer.getAdminUU(), apply.getId(), Status.AGREE.getCode());
			System.out.println("Audited application: " + JSON.toJSONString(AccountUtils.findApplyInfo(vendor.getAdminUU(), 1, 10).getContent().get(0)));

			PartnershipRecordView record = new PartnershipRecordView();
			record.setCustUU(buyer.getSpaceUU());
			record.setCustBusinessCode(buyer.getBusinessCode());
			record.setVendUU(vendor.getSpaceUU());
			record.setVendBusinessCode(vendor.getBusinessCode());
			// addNewRecord replies with a JSON string, so it is parsed back into a view to read
			// the id needed by acceptRequest.
			record = JSON.parseObject(AccountUtils.addNewRecord(record), PartnershipRecordView.class);
			// The app name passed here is the sso.app.name property read through SSOConfig.
			System.out.println("Accepted record: " + AccountUtils.acceptRequest(record.getId(), "13900000000",
					SSOHelper.getSSOService().getConfig().getAppName()));
		} finally {
			context.close();
		}
	}

	private static UserSpaceView register(String spaceName, UserView admin) throws Exception {
		UserSpaceView space = new UserSpaceView();
		space.setSpaceName(spaceName + " " + RUN);
		// e.g. "Example Buyer" with RUN "123456" gives the space name "Example Buyer 123456" and
		// the business code EXAMPLE-BUYER-123456.
		space.setBusinessCode(spaceName.toUpperCase().replace(' ', '-') + "-" + RUN);
		return AccountUtils.register(space, admin);
	}

	private static UserView user(String vipName, String number) {
		UserView user = new UserView();
		user.setVipName(vipName);
		// e.g. number "1" with RUN "123456" gives mobile 131123456; RUN has no leading zeros, so
		// the length varies.
		user.setMobile("13" + number + RUN);
		return user;
	}
}
