/*
 * Builds the session's two DAOs from the master's config map. Each DaoConfig is cloned, so setting
 * this session's identity scope leaves the shared template untouched. Each DAO is then registered
 * under its entity class, so generic session calls such as insert(Object) find it.
 */
package com.briberel.ronaldo.wallpapers.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Holds the DAOs of one {@link DaoMaster} session. */
public class DaoSession extends AbstractDaoSession {

    private final WallpDao wallpDao;
    private final AppConfigDao appConfigDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // get returns null when DaoMaster did not register that DAO class, and clone then throws
        // NullPointerException.
        DaoConfig wallpConfig = daoConfigMap.get(WallpDao.class).clone();
        wallpConfig.initIdentityScope(type);
        wallpDao = new WallpDao(wallpConfig, this);
        registerDao(Wallp.class, wallpDao);

        DaoConfig appConfigConfig = daoConfigMap.get(AppConfigDao.class).clone();
        appConfigConfig.initIdentityScope(type);
        appConfigDao = new AppConfigDao(appConfigConfig, this);
        registerDao(AppConfig.class, appConfigDao);
    }

    public WallpDao getWallpDao() {
        return wallpDao;
    }

    public AppConfigDao getAppConfigDao() {
        return appConfigDao;
    }
}
